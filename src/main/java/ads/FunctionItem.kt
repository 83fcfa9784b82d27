package ads

/** A row of the account screen: its icon, its title (a string resource) and the code AccountActivity acts on. */
data class FunctionItem(val iconRes: Int, val title: Int, val functionCode: Int)
