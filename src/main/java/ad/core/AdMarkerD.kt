/*
 * Public member-less marker; implementers are tagged by type alone.
 */
package ad.core

interface AdMarkerD
