<%@ page isELIgnored="true" %>
<%@ taglib uri="urn:paf-taglib-el" prefix="pafel" %>
<%-- The news gear's about mode; the gear's editors (gear role editor) also see how to post. --%>
<p class="about">Company News: the headlines of the week, by the communications team.</p>
<pafel:hasGearRole roles="editor"><p id="gearRole-editor">You edit this gear: send your headlines to the communications team.</p></pafel:hasGearRole>
