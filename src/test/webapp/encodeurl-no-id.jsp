<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<paf:encodeURL url="index.jsp"/>
