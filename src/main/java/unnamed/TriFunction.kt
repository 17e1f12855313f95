/*
 * Functional interface for three-argument functions that is also a ResultFunction of R.
 */
package unnamed

/**
 * 接收三个参数并返回一个结果的函数
 */
fun interface TriFunction<in P1, in P2, in P3, out R> : ResultFunction<R> {

    fun invoke(input1: P1, input2: P2, input3: P3): R
}
