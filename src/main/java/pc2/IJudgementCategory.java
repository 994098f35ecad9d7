package pc2;

/**
 * A way of judging a run (pc2.judge.JudgeStandardProblem: Yes or a No).
 */
public interface IJudgementCategory {
}
