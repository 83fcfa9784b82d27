package app.ads3

class WalletPlaceholder

/** The wallet refresh AdHostActivity posts: the same event its sibling screens post as WalletPlaceholder. */
typealias WalletRefreshEvent = WalletPlaceholder
