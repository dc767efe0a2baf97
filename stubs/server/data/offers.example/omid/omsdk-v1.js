// OM SDK service script for the stub offers: marks the page as measured.
(function () {
  window.omidSessionInterface = window.omidSessionInterface || { version: "1.2.22-Pokkt", measured: true };
})();
