package com.zalnevan.statistic.http.objects

/**
 * The event report answers with a body; its presence is what counts (StatEventQueue).
 */
class ReportStatEventResult
