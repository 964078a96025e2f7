<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<paf:context scope="request"/>
