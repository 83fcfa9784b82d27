/*
 * Turns numbers from 0 to 999,999 into six-character codes of alternating digits and letters, and
 * reads them back. encode scrambles the number with an affine map modulo the prime and stretches
 * the result over the 17,576,000-code space. It then writes each place with the character tables.
 * decode reads the places, rounds back to the prime field and inverts the map, so both sides must
 * share every constant, weight and table.
 */
package ads

import java.math.BigInteger

import adplatform.config.MessageFormatter
import adplatform.config.MessageFormatter as NumberMessageFormatter
import app.util2.StringDecoder

/**
 * Modulus of the scrambling field; it is prime, so the multiplier has an inverse, which decode
 * relies on.
 */
const val PRIME_MULTIPLIER = 1_000_003
const val SCRAMBLE_MULTIPLIER = 123_457
const val SCRAMBLE_OFFSET = 987_653

const val FIRST_LETTER_RADIX = 26L
const val FIRST_DIGIT_RADIX = 10L
const val SECOND_LETTER_RADIX = 26L
const val SECOND_DIGIT_RADIX = 10L
const val THIRD_LETTER_RADIX = 26L
const val THIRD_DIGIT_RADIX = 10L

// Number of distinct codes: three digits and three letters.
const val TOTAL_COMBINATIONS = 17_576_000L

/**
 * Character tables indexed by place value: DIGIT_CHARS for digit places, LETTERS_ODD for the first
 * and third letters, LETTERS_EVEN for the second.
 */
@JvmField
val DIGIT_CHARS = StringDecoder.decode("", "")
@JvmField
val LETTERS_ODD = StringDecoder.decode("", "")
@JvmField
val LETTERS_EVEN = StringDecoder.decode("", "")

// Place values of the six code characters, lowest place first.
@JvmField
val WEIGHT_1 = 1L
@JvmField
val WEIGHT_26 = WEIGHT_1 * THIRD_LETTER_RADIX

@JvmField
val WEIGHT_260 = WEIGHT_26 * THIRD_DIGIT_RADIX

@JvmField
val WEIGHT_6760 = WEIGHT_260 * SECOND_LETTER_RADIX

@JvmField
val WEIGHT_67600 = WEIGHT_6760 * SECOND_DIGIT_RADIX

@JvmField
val WEIGHT_1757600 = WEIGHT_67600 * FIRST_LETTER_RADIX

// Reverses encode: reads the six places, scales back to the prime field and undoes the affine scrambling.
fun decode(encryptedString: String): Int {
    val match = Regex(StringDecoder.decode("", "")).matchEntire(encryptedString)
        ?: throw IllegalArgumentException(MessageFormatter.format("", "", StringBuilder(), encryptedString))
    // The pattern must capture six groups, in the order digit, letter, digit, letter, digit,
    // letter.
    val (digit1Text, letter1Text, digit2Text, letter2Text, digit3Text, letter3Text) = match.destructured
    val digit1 = digit1Text.toInt()
    val letter1 = LETTERS_ODD.indexOf(letter1Text[0])
    val digit2 = digit2Text.toInt()
    val letter2 = LETTERS_EVEN.indexOf(letter2Text[0])
    val digit3 = digit3Text.toInt()
    val letter3 = LETTERS_ODD.indexOf(letter3Text[0])
    require(letter1 != -1 && letter2 != -1 && letter3 != -1) { StringDecoder.decode("", "") }
    val packed = digit1 * WEIGHT_1757600 + letter1 * WEIGHT_67600 + digit2 * WEIGHT_6760 +
            letter2 * WEIGHT_260 + digit3 * WEIGHT_26 + letter3 * WEIGHT_1
    val modulus = PRIME_MULTIPLIER.toLong()
    // Rounded back to the nearest value in the prime field.
    val scrambled = (packed * modulus + TOTAL_COMBINATIONS / 2) / TOTAL_COMBINATIONS
    // modInverse throws ArithmeticException if the multiplier has no inverse modulo the prime.
    val inverse = BigInteger.valueOf(SCRAMBLE_MULTIPLIER.toLong()).modInverse(BigInteger.valueOf(modulus)).toInt()
    val offset = SCRAMBLE_OFFSET.toLong()
    val shifted = scrambled - offset
    // Lifts a negative difference by whole moduli so the remainder below is non-negative; for
    // scrambled 0, shifted is -987,653 and two moduli are added, giving 1,012,353.
    val nonNegative = if (shifted < 0L) shifted + ((offset - shifted) / modulus + 1L) * modulus else shifted
    val number = (nonNegative % modulus * inverse % modulus).toInt()
    // Well-formed codes that land on field values 1,000,000 to 1,000,002 are rejected here.
    require(number in 0 until 1_000_000) { NumberMessageFormatter.format("", "", StringBuilder(), number) }
    return number
}

// Scrambles the number with an affine map modulo a prime, then spreads it over the code space.
fun encode(number: Int): String {
    if (number !in 0 until 1_000_000) throw IllegalArgumentException(StringDecoder.decode("", ""))
    // Widened to Long because 123,457 times 999,999 exceeds Int; the result lies in 0..1,000,002.
    val scrambled = ((SCRAMBLE_MULTIPLIER.toLong() * number + SCRAMBLE_OFFSET) % PRIME_MULTIPLIER).toInt()
    // Since 17,576,000 / 1,000,003 is above 17, distinct scrambled values land on distinct packed
    // values below 17,576,000; for input 0, scrambled 987,653 gives packed 17,358,937.
    val packed = scrambled.toLong() * TOTAL_COMBINATIONS / PRIME_MULTIPLIER
    // Places are read from highest to lowest; packed 17,358,937 gives digits 9, 7, 1 and letter
    // indices 22, 23, 11.
    val digit1 = ((packed / WEIGHT_1757600) % FIRST_DIGIT_RADIX).toInt()
    val letter1 = ((packed / WEIGHT_67600) % FIRST_LETTER_RADIX).toInt()
    val digit2 = ((packed / WEIGHT_6760) % SECOND_DIGIT_RADIX).toInt()
    val letter2 = ((packed / WEIGHT_260) % SECOND_LETTER_RADIX).toInt()
    val digit3 = ((packed / WEIGHT_26) % THIRD_DIGIT_RADIX).toInt()
    val letter3 = ((packed / WEIGHT_1) % THIRD_LETTER_RADIX).toInt()
    return "${DIGIT_CHARS[digit1]}${LETTERS_ODD[letter1]}${DIGIT_CHARS[digit2]}" +
            ".${LETTERS_EVEN[letter2]}" +
            "${DIGIT_CHARS[digit3]}${LETTERS_ODD[letter3]}"
}

/**
 * Round-trips fixed values, including both ends of the range, then 500,000 random ones, stopping
 * at the first mismatch; then prints codes for a fixed list of numbers.
 */
fun runSelfTest() {
    println(StringDecoder.decode("", ""))
    var allOk = true
    val sampleValues = listOf(0, 1, 10, 25, 26, 99, 100, 999, 1000, 12345, 999999, 500000, 123456, 789012, 100000)
    for (value in sampleValues) {
        val encoded = encode(value)
        val decoded = ads.decode(encoded)
        val status = "${StringDecoder.decode("", "")}$value${StringDecoder.decode("", "")}$encoded${StringDecoder.decode("", "")}$decoded"
        println(status)
        if (value != decoded) {
            println("${StringDecoder.decode("", "")}$value${StringDecoder.decode("", "")}$decoded")
            allOk = false
        }
    }
    println(StringDecoder.decode("", ""))
    for (i in 0 until 500_000) {
        val testValue = (0..999999).random()
        val encoded = encode(testValue)
        val decoded = ads.decode(encoded)
        if (testValue != decoded) {
            println("${StringDecoder.decode("", "")}$testValue${StringDecoder.decode("", "")}$decoded")
            allOk = false
            break
        }
    }
    if (allOk) {
        println(StringDecoder.decode("", ""))
    } else {
        println(StringDecoder.decode("", ""))
    }
    println(StringDecoder.decode("", ""))
    println("${StringDecoder.decode("", "")}${encode(0)}")
    println("${StringDecoder.decode("", "")}${encode(1)}")
    println("${StringDecoder.decode("", "")}${encode(10)}")
    println("${StringDecoder.decode("", "")}${encode(123)}")
    println("${StringDecoder.decode("", "")}${encode(987654)}")
    println("${StringDecoder.decode("", "")}${encode(500000)}")
    println("${StringDecoder.decode("", "")}${encode(789012)}")
    println("${StringDecoder.decode("", "")}${encode(999999)}")
    println("${StringDecoder.decode("", "")}${encode(100000)}")
    println("${StringDecoder.decode("", "")}${encode(234567)}")
    println("${StringDecoder.decode("", "")}${encode(400000)}")
}

fun main() {
    runSelfTest()
}
