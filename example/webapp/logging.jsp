<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<%-- Writes the message of the form to the servlet context log, with the error of reading the
     number of the form when it is not one. --%>
<%
  String message = request.getParameter("message");
  String number = request.getParameter("number");
  Throwable problem = null;
  if (number != null && number.length() > 0) {
    try {
      Integer.parseInt(number);
    } catch (NumberFormatException e) {
      problem = e;
    }
  }
  if (message != null && message.length() == 0)
    message = null;
%>
<paf:logging message="<%= message %>" throwable="<%= problem %>"/>
<html>
<head><title>Logging</title></head>
<body>
<h1>Logging</h1>
<form action="logging.jsp">
  Message <input name="message"> Number <input name="number">
  <input type="submit" value="Log">
</form>
<p class="logged">Given: message <%= message %>, error <%= problem %></p>
</body>
</html>
