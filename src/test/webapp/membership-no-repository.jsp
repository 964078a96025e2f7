<%-- Test only: the membership page with a profile repository location that names no component. --%>
<% request.setAttribute("atg.paf.ProfileRepositoryLocation", "nowhere"); %>
<jsp:include page="/membership.jsp"/>
