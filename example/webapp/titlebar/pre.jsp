<div class="titlePre">before gear <%= request.getAttribute("atg.paf.Gear") %></div>
