// Called by the app once a page has loaded: fill the places marked with the company and app names.
function fill(cls, name) { document.querySelectorAll('.' + cls).forEach(function (e) { e.textContent = name; }); }
function setCompany(name) { fill('company', name); }
function textModify(name) { fill('app', name); }
