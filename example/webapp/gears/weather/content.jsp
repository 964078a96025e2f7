<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<p class="weather"><img class="icon" src="<paf:img src="images/sun.svg"/>" alt="sun"/> Sunny, 21 degrees.</p>
