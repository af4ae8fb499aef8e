/*
 * Contract for a per-user check; only the user id is passed.
 */
package cn.mitanor.catsup.presenter.sign;

//判断数据

public interface I_PromptPerseneter {
    void prompt(String userId);
}
