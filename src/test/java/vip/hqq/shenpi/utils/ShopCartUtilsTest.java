/*
 * Pins ShopCartUtils.plusClick and reduceClick, whose arguments here are stock, purchase limit,
 * minimum order, step and the current count, each returning the new count.
 */
package vip.hqq.shenpi.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The quantity rules NumberChooseView applies: stock, purchase limit, minimum order and step. */
public class ShopCartUtilsTest {

    @Test
    public void plusStartsAtMinimumThenStepsAndStopsAtStockOrLimit() {
        assertEquals(1, ShopCartUtils.plusClick(100, 50, 1, 1, 0));
        assertEquals(2, ShopCartUtils.plusClick(100, 50, 1, 1, 1));
        // 起订 3、每次 2：3、5、7
        assertEquals(3, ShopCartUtils.plusClick(100, 50, 3, 2, 0));
        // From zero the first tap jumps straight to the minimum 3; after that each tap adds the
        // step 2.
        assertEquals(5, ShopCartUtils.plusClick(100, 50, 3, 2, 3));
        // 到库存、到限购、下一步会超出：原样返回
        assertEquals(5, ShopCartUtils.plusClick(5, 99, 1, 1, 5));
        assertEquals(10, ShopCartUtils.plusClick(30, 10, 1, 1, 10));
        // 4 + 2 = 6 exceeds stock 5, so the count stays 4 instead of clamping to 5.
        assertEquals(4, ShopCartUtils.plusClick(5, 99, 2, 2, 4));
        // 起订量超过库存：加不上
        assertEquals(0, ShopCartUtils.plusClick(0, 99, 1, 1, 0));
    }

    @Test
    public void reduceStepsDownDropsBelowMinimumToZeroAndCapsAtStock() {
        assertEquals(2, ShopCartUtils.reduceClick(100, 50, 1, 1, 3));
        // Count 1 minus step 1 falls below the minimum 1, so the result is 0.
        assertEquals(0, ShopCartUtils.reduceClick(100, 50, 1, 1, 1));
        assertEquals(2, ShopCartUtils.reduceClick(100, 50, 2, 2, 4));
        assertEquals(0, ShopCartUtils.reduceClick(100, 50, 2, 2, 2));
        // 购物车里的数超过了现在的库存：先降到库存
        assertEquals(5, ShopCartUtils.reduceClick(5, 99, 1, 1, 8));
    }
}
