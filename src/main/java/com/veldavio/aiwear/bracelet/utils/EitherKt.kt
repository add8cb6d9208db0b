@file:JvmName("EitherKt")

package com.veldavio.aiwear.bracelet.utils

/**
 * Creates an instance of [Left]
 *
 * @param a the value to store in Left
 */
fun <L> Left(a: L): Either<L, Nothing> = Either.left(a)

/**
 * Creates an instance of [Right]
 *
 * @param b the value to store in Right
 */
fun <R> Right(b: R): Either<Nothing, R> = Either.right(b)
