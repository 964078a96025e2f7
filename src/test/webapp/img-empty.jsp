<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<paf:img src=""/>
