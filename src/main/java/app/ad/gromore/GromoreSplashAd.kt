package app.ad.gromore

/** The GroMore splash goes through the CSJ SDK with mediation on, so it is the CSJ splash node. */
internal typealias GromoreSplashAd = app.ad.csj2.CsjSplashAdLoader
