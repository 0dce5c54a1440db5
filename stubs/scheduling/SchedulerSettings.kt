// Stand-in for Firebase transport's SchedulerConfig (merged into app.bridge.TaggedHolder).
package scheduling

import priority.EventPriority
import time.TimeClock

class ConfigValue(val delta: Long, val maxAllowedDelay: Long, val flags: Set<ScheduleFlag>)

enum class ScheduleFlag { NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING }

class SchedulerSettings(val clock: TimeClock, val values: Map<EventPriority, ConfigValue>)
