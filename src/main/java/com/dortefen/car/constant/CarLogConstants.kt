/*
 * One shared log pair, page "list", action "operation"; setters change it everywhere.
 */
package com.dortefen.car.constant

object CarLogConstants {
    val operationLogPair = CarLogPair("list", "operation")
}
