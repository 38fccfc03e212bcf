package ru.ralvodex.switips.ui.core.mappers

import ru.ralvodex.switips.ui.core.util.ConfigChangesActivity

// setLoading(true) restarts the activity keeping the session, so it opens on its next start route;
// setLoading(false) restarts it afresh.
fun ConfigChangesActivity.setLoading() = setLoading(true)

fun ConfigChangesActivity.setActivityLoading() = setLoading(true)

fun ConfigChangesActivity.navigateToMain() = setLoading(true)

fun ConfigChangesActivity.skipPaypassSetup() = setLoading(true)

fun ConfigChangesActivity.restartApp() = setLoading(false)
