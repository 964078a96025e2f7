<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<%-- hasRole as a barrier around what it guards: Sales leaders and members pass; anybody else is
     sent to the login page, which the tag also gives as its access-denied page. --%>
<paf:hasRole roles="sales-leader,sales-member" barrier="true">
<%@ include file="/WEB-INF/barrierPassed.jspf" %>
</paf:hasRole>
