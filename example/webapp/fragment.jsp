<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<paf:includeOnly><p id="directOnly">This fragment is meant to be included in another page.</p></paf:includeOnly>
<p id="fragmentContent">The fragment's content.</p>
