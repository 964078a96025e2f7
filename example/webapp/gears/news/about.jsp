<p class="about">Company News: the headlines of the week, by the communications team.</p>
