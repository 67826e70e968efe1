/*
 * Carries the drawable resource id that is shown as an image placeholder.
 */
package anta.config

class ImageLoadOptions(val placeholder: Int)
