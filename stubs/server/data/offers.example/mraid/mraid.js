// MRAID 2.0 bridge for the stub offers: state and the calls an ad makes.
(function () {
  var listeners = {};
  window.mraid = {
    getVersion: function () { return "2.0"; },
    getState: function () { return "default"; },
    isViewable: function () { return true; },
    addEventListener: function (event, listener) { (listeners[event] = listeners[event] || []).push(listener); },
    removeEventListener: function (event, listener) {
      listeners[event] = (listeners[event] || []).filter(function (l) { return l !== listener; });
    },
    open: function (url) { window.location = "mraid://open?url=" + encodeURIComponent(url); },
    close: function () { window.location = "mraid://close"; }
  };
})();
