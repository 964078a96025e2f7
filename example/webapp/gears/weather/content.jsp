<p class="weather">Sunny, 21 degrees.</p>
