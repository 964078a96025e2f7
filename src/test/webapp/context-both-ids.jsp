<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<paf:context id="a" var="b"/>
