<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<%-- registeredUserBarrier: a signed-in user passes; an anonymous one is sent to sign in. --%>
<paf:registeredUserBarrier/>
<%@ include file="/WEB-INF/barrierPassed.jspf" %>
