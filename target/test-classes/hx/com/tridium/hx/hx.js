var hx = {};
