<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<%-- communityGuestBarrier: a guest of the community named by ?community=ID (else the current one)
     passes; anybody else is sent to sign in (anonymous) or to the access-denied page. --%>
<paf:communityGuestBarrier community='<%= request.getParameter("community") %>'/>
<%@ include file="/WEB-INF/barrierPassed.jspf" %>
