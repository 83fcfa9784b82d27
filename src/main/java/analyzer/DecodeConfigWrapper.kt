package analyzer

import config.DecodeConfig

/** Hands a [DecodeConfig] to the capture manager. */
class DecodeConfigWrapper(val config: DecodeConfig)
