<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<%-- communityLeaderBarrier: a leader of the community named by ?community=ID (else the current one)
     passes; anybody else is sent to sign in (anonymous) or to the access-denied page. --%>
<paf:communityLeaderBarrier community='<%= request.getParameter("community") %>'/>
<%@ include file="/WEB-INF/barrierPassed.jspf" %>
