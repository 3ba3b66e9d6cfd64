// Stand-in for the hx module's core script: a blank placeholder (no browser runs here).
