// The analytics service that these events are named for is not part of this build: each event is
// recorded in the app log instead.
package app.util

import b.a.a.m.AppLog

object TrackingConstants {
    fun insertTrackEndEventToFb(event: String) {
        AppLog.logger.log(event)
    }
}
