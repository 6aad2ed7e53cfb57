/*
 * Runnable whose run passes the static value cn.jiguang.d.a_2.e_3 to b.access$2300.
 */
package cn.jiguang.d.b;

final class c
  implements Runnable
{
  @Override
  public final void run()
  {
    b.access$2300(cn.jiguang.d.a_2.e_3);
  }
}
