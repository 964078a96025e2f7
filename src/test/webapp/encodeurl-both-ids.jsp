<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<paf:encodeURL id="a" var="b" url="index.jsp"/>
