package anta.u4e9

import anta.config.Constants

object VideoUrlConfig {
    var urlPrefix = Constants.HOST
}
