// Held back from ChatJobsTest (src/test/java/com/lorbevia/mango/ui/msg): it passes alone
// (mvn surefire:test -Dtest='ChatJobsTest#blockedUsersChatIsRefused'), but after the class's other two tests in
// the same JVM Dana's IM client never reports its chat subscription. It goes back into the class (with the
// imports of assertFalse and RelationViewModel) once that leak is found.

    @Test
    public void blockedUsersChatIsRefused() {
        MainActivity main = startAsDana();
        boolean[] blocked = {false};
        new ViewModelProvider(main).get(RelationViewModel.class).setBlack(true, 10001)
                .observe(main, r -> blocked[0] = r.isSuccess());
        assertTrue(MangoHost.idleUntil(() -> blocked[0], 10_000));
        String topic = sendTopicToAlice();
        MangoHost.idleUntil(() -> false, 2_000);
        assertFalse(toAlice.stream().anyMatch(s -> s.contains(topic)));
    }
