<div class="titlePost">after gear <%= request.getAttribute("atg.paf.Gear") %></div>
