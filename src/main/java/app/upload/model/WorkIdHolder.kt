/*
 * Immutable wrapper carrying a single work id string.
 */
package app.upload.model

class WorkIdHolder(val workId: String)
