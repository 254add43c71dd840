// Stand-in for the ads library's executor helper that MeasurementApi passes to MeasurementManager.
package app.measurement

import java.util.concurrent.Executor

fun arrowShape(kind: Int): Executor = measurement.ArrowShape(kind)
