<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<%-- portalAdministratorBarrier: a portal administrator passes; anybody else is sent to sign in
     (anonymous) or to the access-denied page. --%>
<paf:portalAdministratorBarrier/>
<%@ include file="/WEB-INF/barrierPassed.jspf" %>
