/*
 * Envelope for API answers: Gson reads the payload from the JSON field named data.
 */
package anta.dsp

class ApiResponse<T>(val data: T)
