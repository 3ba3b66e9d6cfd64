/*
 * Assigns a Slotomatic task the niagara group and a description when the task is invoked as a
 * function.
 */
package com.tridium.gradle.plugins.module

import com.tridium.gradle.plugins.module.task.Slotomatic

internal object SlotomaticTaskConfigurer : (Slotomatic) -> Unit {
    override fun invoke(  task : Slotomatic ) = with( task ) {
        group       = "niagara"
        description = "Run Slot-o-matic on a module"
    }
}
