package com.talriren.tyasuite.constants

/**
 * Activity class names held as strings; keep them in step with the real class locations.
 */
object PackageConstants {
    /**
     * My Task Master Screen
     */
    const val MY_TASK_MASTER_PACKAGE = "com.talriren.tyasuite.activity.MyTaskMasterActivity"
    /** All Task Master Screen */
    const val ALL_TASK_PACKAGE = "com.talriren.tyasuite.activity.MyAllTaskMasterActivity"

}
