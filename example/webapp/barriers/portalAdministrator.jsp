<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<%-- portalAdministratorBarrier around what it guards: a portal administrator passes; anybody else
     is sent to sign in (anonymous) or to the access-denied page. --%>
<paf:portalAdministratorBarrier>
<%@ include file="/WEB-INF/barrierPassed.jspf" %>
</paf:portalAdministratorBarrier>
