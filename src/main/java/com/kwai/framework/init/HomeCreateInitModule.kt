package com.kwai.framework.init

/** An init module that also takes part when the home activity is created. */
abstract class HomeCreateInitModule : AppInitModule()
