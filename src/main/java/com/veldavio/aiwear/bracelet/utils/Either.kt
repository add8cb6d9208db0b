package com.veldavio.aiwear.bracelet.utils

/**
 * Holds exactly one value, either Left or Right. Because the class is sealed, a when over it needs
 * no else branch.
 */
sealed class Either<out A, out B> {
    internal abstract val isLeft: Boolean
    internal abstract val isRight: Boolean

    fun isLeft(): Boolean = isLeft
    fun isRight(): Boolean = isRight

    data class Left<out A>(val a: A) : Either<A, Nothing>() {
        override val isLeft: Boolean
            get() = true
        override val isRight: Boolean
            get() = false

        companion object {
            operator fun <A> invoke(a: A): Either<A, Nothing> = Left(a)
        }
    }

    data class Right<out B>(val b: B) : Either<Nothing, B>() {
        override val isLeft: Boolean
            get() = false
        override val isRight: Boolean
            get() = true

        companion object {
            operator fun <B> invoke(b: B): Either<Nothing, B> = Right(b)
        }
    }

    /**
     * Applies exactly one of the two functions, e.g. Right(2).fold({ 0 }, { it * 10 }) gives 20.
     */
    fun <C> fold(ifLeft: (A) -> C, ifRight: (B) -> C): C = when (this) {
        is Right<B> -> ifRight(b)
        is Left<A> -> ifLeft(a)
    }



    /**
     * Moves the value to the other side, so Left(1) becomes Right(1).
     */
    fun swap(): Either<B, A> = when (this) {
        is Right<B> -> Left(b)
        is Left<A> -> Right(a)
    }

    /**
     * Companion object for static methods
     */
    companion object {
        /**
         * Creates an instance of [Left]
         *
         * @param a the value to store in Left
         */
        fun <A> left(a: A): Either<A, Nothing> = Left(a)

        /**
         * Creates an instance of [Right]
         *
         * @param b the value to store in Right
         */
        fun <B> right(b: B): Either<Nothing, B> = Right(b)

        /**
         * Conditionally creates either an instance of [Left] or [Right] (B)
         * The functions are invoked lazily
         *
         * @param test the condition
         * @param ifTrue the function to provide the [Right] value
         * @param ifFalse the function to provide the [Left] value
         */
        inline fun <L, R> cond(test: Boolean, ifTrue: () -> R,
                               ifFalse: () -> L): Either<L, R> =
                if (test) right(ifTrue()) else left(ifFalse())
    }
}
