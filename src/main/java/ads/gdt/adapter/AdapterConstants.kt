/*
 * Declares an empty class holding a nested, equally empty Defaults class.
 */
package ads.gdt.adapter

class AdapterConstants {
    class Defaults
}
