package app.valmedex.model

// Other names the code uses for the app's models; each is the one class it names.
typealias Argument = ValmeDexArgument
typealias UserProfile = ValmeDexUserInfo
typealias UserInfoWrapper = ValmeDexUserInfoWrapper
typealias WorkChain = ValmeDexWorkChain
typealias WorkTaskItem = WorkTaskSet
typealias VideoItem = SpecialEffect
typealias PublishedData = ValmeDexPublishedData
