package app.ads3

class WalletPlaceholder
